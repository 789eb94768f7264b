/*
 * Runtime exception for extractor failures that carries an integer error code along with the
 * message and an optional cause.
 */
package app.extractor;

public final class ExtractorException extends RuntimeException {
  /**
   * Error code used when none is given.
   */
  private static final int DEFAULT_ERROR_CODE = -1;

  /**
   * Public and fixed at construction; holds -1 when the caller gave no code.
   */
  public final int mErrorCode;

  public ExtractorException(String errorMessage) {
    this(errorMessage, DEFAULT_ERROR_CODE);
  }

  public ExtractorException(String errorMessage, int errorCode) {
    super(errorMessage);
    this.mErrorCode = errorCode;
  }

  public ExtractorException(String errorMessage, Exception source) {
    this(errorMessage, source, DEFAULT_ERROR_CODE);
  }

  public ExtractorException(
      String errorMessage, Exception source, int errorCode) {
    super(errorMessage, source);
    this.mErrorCode = errorCode;
  }
}
