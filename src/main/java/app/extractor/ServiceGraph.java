/*
 * Wires the extractor service's object graph from one ContextModule. Each provider is built from
 * providers created before it and wrapped with CachedFactory.of, so the order of statements
 * follows dependency order. Two DelegatingFactory placeholders, binderProvider and registries, are
 * created empty and handed to the factories that need them. They are bound to their real provider
 * only once that provider's own inputs exist, which lets the graph contain cycles. The constructor
 * ends by building the PushService provider and passing it, with the context source, to
 * GraphInitializer.
 */
package app.extractor;

import java.util.concurrent.Executor;

import app.binder.BinderWrapperFactory;
import app.completion.SessionCompleterFactory;
import app.files.FileHandlerFactory;
import app.internal.CachedFactory;
import app.internal.DelegatingFactory;
import app.internal.Factory;
import app.pack.PackSourceFactory;
import app.session.SessionManagerFactory;
import app.state.ServiceStateFactory;
import app.storage.SessionStateFactory;
import app.util.BinderFactory;
import app.util.Callback;
import app.util.ChunkHandlerFactory;
import app.util.DownloadHandlerFactory;
import app.util.GraphInitializer;
import app.util.PackageNameFactory;
import app.util.PackageStateCacheFactory;
import app.util.SessionHandlerFactory;
import app.util.TaskPackFactory;

public final class ServiceGraph {
    public final ContextModule applicationContext;
    /**
     * The context source is the root input for the package cache, session state, session manager,
     * package name, registry, install listener, binder, Callback and GraphInitializer providers.
     */
    public ContextFactory dataSource;
    public Factory<PackageStateCache> packageStateCacheProvider;
    public Factory<SessionState> serviceProvider;
    public Factory<ProgressStore> timeProvider;
    public Factory<SessionManager> transferManager;
    public Factory<String> packageNameProvider;
    /**
     * This is the binder placeholder. It is passed to many factories while still empty and bound
     * near the end to the BinderFactory provider.
     */
    public DelegatingFactory binderProvider;
    public Factory<Executor> executorProvider;
    public Factory<PackStore> androidFilesProvider3;
    public Factory<SessionCompleter> androidFilesProvider4;
    /**
     * This is the registry placeholder. PackSourceFactory receives it before RegistryFactory
     * exists, while InstallListenerFactory and PushServiceFactory receive it after binding.
     */
    public DelegatingFactory registries;
    public Factory<PackSource> taskFactoryStoreExtractor;
    public Factory<SessionHandler> extractorStateStoreProvider;
    public Factory<ChunkHandler> downloadProvider;
    public Factory<DownloadHandler> taskPackProvider4;
    public Factory<FileHandler> taskPackProvider2;
    public Factory<ExtractorLooper> serviceProvider2;
    public Factory<ServiceState> androidFilesProvider;
    public Factory<PushService> chunkPackProvider;

    public ServiceGraph(ContextModule module) {
        this.applicationContext = module;
        this.dataSource = new ContextFactory(this.applicationContext);
        this.packageStateCacheProvider = CachedFactory.of(new PackageStateCacheFactory(5, this.dataSource));
        ContextFactory dataSourceFieldsTransfer = this.dataSource;
        // It is created after packageStateCacheProvider because SessionStateFactory takes it. Many
        // later factories take this SessionState provider.
        this.serviceProvider = CachedFactory.of(new SessionStateFactory(dataSourceFieldsTransfer, this.packageStateCacheProvider));
        this.timeProvider = CachedFactory.of(ProgressStoreFactory.INSTANCE);
        ContextFactory dataSourceFieldsTransfer2 = this.dataSource;
        Factory<ProgressStore> progressStore = this.timeProvider;
        // The session manager depends only on the context source and ProgressStore. Its one later
        // user is BinderFactory.
        this.transferManager = CachedFactory.of(new SessionManagerFactory(dataSourceFieldsTransfer2, progressStore));
        this.packageNameProvider = CachedFactory.of(new PackageNameFactory(7, this.dataSource));
        // It is left empty because BinderFactory needs the install listener, which needs
        // registries, which are not bound yet. TaskPackFactory and the handler factories still
        // need a binder provider now.
        this.binderProvider = new DelegatingFactory<>();
        Factory<Executor> executor = this.executorProvider = CachedFactory.of(ExecutorFactory.INSTANCE);
        Factory<SessionState> sessionStateProvider = this.serviceProvider;
        DelegatingFactory binder = this.binderProvider;
        Factory<ProgressStore> progressStore2 = this.timeProvider;
        // The PackStore provider feeds the SessionCompleter, DownloadHandler, PushState,
        // ExtractorLooper, Registry and PushService factories, so it must exist before all of
        // them.
        this.androidFilesProvider3 = CachedFactory.of(new TaskPackFactory(sessionStateProvider, binder, progressStore2, executor));
        this.androidFilesProvider4 = CachedFactory.of(new SessionCompleterFactory(this.androidFilesProvider3, 5, this.timeProvider));
        this.registries = new DelegatingFactory<>();
        Factory<SessionState> serviceProvider = this.serviceProvider;
        DelegatingFactory binder2 = this.binderProvider;
        Factory<ProgressStore> progressStore3 = this.timeProvider;
        // PackSourceFactory receives registries while its delegate is still unset. The binding
        // happens further down in this constructor.
        this.taskFactoryStoreExtractor = CachedFactory.of(new PackSourceFactory(serviceProvider, binder2, this.registries, progressStore3));
        Factory<SessionState> sessionStateProvider2 = this.serviceProvider;
        this.extractorStateStoreProvider = CachedFactory.of(new SessionHandlerFactory(8, sessionStateProvider2));
        Factory<SessionState> sessionStateProvider3 = this.serviceProvider;
        this.downloadProvider = CachedFactory.of(new ChunkHandlerFactory(4, sessionStateProvider3));
        Factory<SessionState> sessionStateProvider4 = this.serviceProvider;
        DelegatingFactory binderProvider = this.binderProvider;
        Factory<PackStore> taskPackProvider = this.androidFilesProvider3;
        Factory<Executor> executor2 = this.executorProvider;
        this.taskPackProvider4 = CachedFactory.of(new DownloadHandlerFactory(sessionStateProvider4, binderProvider, taskPackProvider, executor2));
        Factory<SessionState> sessionStateProvider5 = this.serviceProvider;
        DelegatingFactory binderProvider2 = this.binderProvider;
        this.taskPackProvider2 = CachedFactory.of(new FileHandlerFactory(sessionStateProvider5, binderProvider2));
        DelegatingFactory binderProvider3 = this.binderProvider;
        // This BinderWrapper provider over the binder placeholder is used only as an input to
        // PushStateFactory.
        Factory binderWrapperProvider = CachedFactory.of(new BinderWrapperFactory(binderProvider3));
        Factory<PackStore> taskPackProvider2 = this.androidFilesProvider3;
        Factory<SessionState> sessionStateProvider6 = this.serviceProvider;
        // Kept only as a local and passed solely to ExtractorLooperFactory.
        Factory pushStateProvider = CachedFactory.of(new PushStateFactory(taskPackProvider2, sessionStateProvider6, binderWrapperProvider));
        Factory<PackStore> taskPackProvider3 = this.androidFilesProvider3;
        DelegatingFactory binderProvider4 = this.binderProvider;
        Factory<SessionCompleter> moduleStore = this.androidFilesProvider4;
        Factory<PackSource> packSource = this.taskFactoryStoreExtractor;
        Factory<SessionHandler> sessionHandler = this.extractorStateStoreProvider;
        Factory<ChunkHandler> predicate = this.downloadProvider;
        Factory<DownloadHandler> downloadHandler = this.taskPackProvider4;
        Factory<FileHandler> fileHandler = this.taskPackProvider2;
        // ExtractorLooperFactory takes the PackStore, binder, SessionCompleter and PackSource
        // providers, all four handler providers and push state, so it comes after each of them.
        this.serviceProvider2 = CachedFactory.of(new ExtractorLooperFactory(taskPackProvider3, binderProvider4, moduleStore, packSource, sessionHandler, predicate, downloadHandler, fileHandler, pushStateProvider));
        // The ServiceState provider is taken by both RegistryFactory and PushServiceFactory.
        Factory<ServiceState> serviceStateProvider = this.androidFilesProvider = CachedFactory.of(ServiceStateFactory.INSTANCE);
        DelegatingFactory registries = this.registries;
        ContextFactory dataSourceFieldsTransfer3 = this.dataSource;
        Factory<PackStore> taskPackProvider4 = this.androidFilesProvider3;
        Factory<ExtractorLooper> taskRouterProvider = this.serviceProvider2;
        DelegatingFactory binderProvider6 = this.binderProvider;
        Factory<ProgressStore> progressStore4 = this.timeProvider;
        Factory<Executor> executor3 = this.executorProvider;
        // This provider closes the registries cycle. The cycle runs through PackSourceFactory and
        // ExtractorLooperFactory.
        Factory registryProvider = CachedFactory.of(new RegistryFactory(dataSourceFieldsTransfer3, taskPackProvider4, taskRouterProvider, binderProvider6, progressStore4, serviceStateProvider, executor3));
        // A delegate may be bound only once.
        if (registries.delegate != null) {
            throw new IllegalStateException();
        }
        // Binding here, after RegistryFactory has every input, completes the registries
        // placeholder before any later factory receives it.
        registries.delegate = registryProvider;
        Factory<String> packageNameProvider = this.packageNameProvider;
        DelegatingFactory registries2 = this.registries;
        Factory<ProgressStore> progressStore5 = this.timeProvider;
        ContextFactory dataSourceFieldsTransfer4 = this.dataSource;
        Factory<PackageStateCache> packageStateCache = this.packageStateCacheProvider;
        Factory<Executor> executor4 = this.executorProvider;
        // InstallListenerFactory is built only after registries is bound, and it is the last input
        // BinderFactory needs.
        Factory installListenerProvider = CachedFactory.of(new InstallListenerFactory(packageNameProvider, registries2, progressStore5, dataSourceFieldsTransfer4, packageStateCache, executor4));
        DelegatingFactory binder3 = this.binderProvider;
        ContextFactory dataSourceFieldsTransfer5 = this.dataSource;
        Factory<SessionManager> dispatchService = this.transferManager;
        Factory binderDelegate = CachedFactory.of(new BinderFactory(dataSourceFieldsTransfer5, dispatchService, installListenerProvider));
        // This is the same single-binding check for the binder placeholder. The cycle it closes
        // runs from BinderFactory through InstallListenerFactory, registries and RegistryFactory
        // back to binderProvider.
        if (binder3.delegate != null) {
            throw new IllegalStateException();
        }
        binder3.delegate = binderDelegate;
        ContextFactory dataSourceFieldsTransfer6 = this.dataSource;
        // A Callback built with the context source serves as a provider here. Its only user is
        // PushServiceFactory.
        Factory grpcMessage = CachedFactory.of(new Callback(5, dataSourceFieldsTransfer6));
        Factory<SessionState> sessionStateProvider8 = this.serviceProvider;
        DelegatingFactory binderProvider8 = this.binderProvider;
        DelegatingFactory registries3 = this.registries;
        Factory<PackStore> fileTaskQueue = this.androidFilesProvider3;
        Factory<ProgressStore> progressStore6 = this.timeProvider;
        Factory<ServiceState> serviceStateProvider2 = this.androidFilesProvider;
        Factory<Executor> executor5 = this.executorProvider;
        // This provider is built last among the stored ones because it takes both placeholders
        // after binding, plus the PackStore, ServiceState, ProgressStore and Executor providers.
        Factory<PushService> pushServiceProvider = this.chunkPackProvider = CachedFactory.of(new PushServiceFactory(sessionStateProvider8, binderProvider8, registries3, grpcMessage, fileTaskQueue, progressStore6, serviceStateProvider2, executor5));
        ContextFactory dataSourceFieldsTransfer7 = this.dataSource;
        // The resulting provider is not kept.
        CachedFactory.of(new GraphInitializer(pushServiceProvider, dataSourceFieldsTransfer7));
    }
}
