/*
 * Extractor error built from a message and an integer error code.
 */
package app.extractor;

public final class SessionException extends ExtractorError {

  public SessionException(String message, int errorCode) {
    super(message, errorCode);
  }
}
