/*
 * Builds a new ExtractorLooper on each get() call from one provider per constructor argument. The
 * constructor only stores the providers, so no dependency is built when the factory itself is
 * created. At get() time every dependency except the pack task is resolved at once. The pack task
 * provider is instead wrapped with Providers.lazy and handed over as a Lazy.
 */
package app.extractor;

import app.core.Provider;
import app.core.Providers;

public final class ExtractorLooperFactory implements Provider {

  public final Provider<PackStore> storeProvider;
  public final Provider<PackTask> providerOfTasks;
  public final Provider<SessionCompleter> completerProvider;
  public final Provider<PackSource> packSourceProvider;
  public final Provider<SessionHandler> sessionHandlerProvider;
  public final Provider<ChunkHandler> chunkHandlerProvider;
  public final Provider<DownloadHandler> downloadHandlerProvider;
  public final Provider<FileHandler> fileHandlerProvider;
  public final Provider<CleanupHandler> cleanupHandlerProvider;

  public ExtractorLooperFactory(
      Provider<PackStore> provider, Provider<PackTask> provider2,
      Provider<SessionCompleter> provider3, Provider<PackSource> provider4,
      Provider<SessionHandler> provider5, Provider<ChunkHandler> provider6,
      Provider<DownloadHandler> provider7, Provider<FileHandler> provider8,
      Provider<CleanupHandler> provider9) {
    this.storeProvider = provider;
    this.providerOfTasks = provider2;
    this.completerProvider = provider3;
    this.packSourceProvider = provider4;
    this.sessionHandlerProvider = provider5;
    this.chunkHandlerProvider = provider6;
    this.downloadHandlerProvider = provider7;
    this.fileHandlerProvider = provider8;
    this.cleanupHandlerProvider = provider9;
  }

  /**
   * Declared to return Object because the class implements the raw Provider type. The value is
   * always an ExtractorLooper, and the arguments must stay in the looper constructor's order.
   */
  @Override
  public final Object get() {
    return new ExtractorLooper(this.storeProvider.get(),
        Providers.lazy(this.providerOfTasks),
        this.completerProvider.get(),
        this.packSourceProvider.get(),
        this.sessionHandlerProvider.get(),
        this.chunkHandlerProvider.get(),
        this.downloadHandlerProvider.get(),
        this.fileHandlerProvider.get(),
        this.cleanupHandlerProvider.get());
  }
}
