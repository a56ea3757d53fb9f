/*
 * Builds the objects that fill SynchronizationService's two fields from a SessionDependencies
 * instance. Each dependency getter is wrapped in a provider. UploadUseCase is built from the
 * storage provider, and UploadManager from the use case and the auth-provider tracker. No provider
 * caches anything: each get() reads the dependencies again or builds a new object.
 */
package app.session.component;

import app.analytics.AnalyticsTracker;
import app.debt.search.DebtSearchState;
import app.session.SessionDependencies;
import app.session.SessionStarter;
import app.sync.SyncService;
import app.sync.UploadManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.soldanor.trinity.synchronization.internal.service.SynchronizationService;
import upload.UploadUseCase;

@SuppressWarnings("all")
public final class DaggerSessionComponent {

  /**
   * A null dependencies object fails here with a NullPointerException instead of at injection
   * time.
   */
  public static SessionComponent create(SessionDependencies dependencies) {
    Preconditions.checkNotNull(dependencies);
    return new SessionComponentImpl(dependencies);
  }

  private static final class SessionComponentImpl implements SessionComponent {
    private Provider<DebtSearchState> debtSearchStateProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<SessionStarter> sessionStarterProvider;

    private Provider<UploadUseCase> uploadUseCaseProvider;

    /**
     * Unscoped (UploadManager has no scope): each service instance gets its own upload loop, so a service
     * started again after a stop uploads again (a stopped loop's scope stays cancelled).
     */
    private Provider<SyncService> syncServiceProvider;

    private SessionComponentImpl(SessionDependencies dependencies) {
      initialize(dependencies);
    }

    /**
     * The order is required. uploadUseCaseProvider needs sessionStarterProvider already assigned,
     * and syncServiceProvider needs both the upload and analytics providers. Swapping lines would
     * store a null provider and fail later inside get().
     */
    private void initialize(final SessionDependencies dependencies) {
      this.debtSearchStateProvider = new DebtSearchStateProvider(dependencies);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(dependencies);
      this.sessionStarterProvider = new SessionStarterProvider(dependencies);
      this.uploadUseCaseProvider = new UploadUseCaseProvider(sessionStarterProvider);
      this.syncServiceProvider = new UploadManagerProvider(uploadUseCaseProvider, analyticsTrackerProvider);
    }

    @Override
    public void inject(SynchronizationService service) {
      // sessionManager gets whatever getConfig returns. Each inject call runs get() again, so a
      // second service instance receives a fresh UploadManager.
      service.sessionManager = debtSearchStateProvider.get();
      service.uploadManager = syncServiceProvider.get();
    }

    private static final class DebtSearchStateProvider implements Provider<DebtSearchState> {
      private final SessionDependencies dependencies;

      DebtSearchStateProvider(SessionDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public DebtSearchState get() {
        // checkNotNullFromComponent throws a NullPointerException if getConfig returns null, so
        // the service never gets a null field.
        return Preconditions.checkNotNullFromComponent(dependencies.getConfig());
      }
    }

    private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
      private final SessionDependencies dependencies;

      AnalyticsTrackerProvider(SessionDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public AnalyticsTracker get() {
        // The tracker comes from getAuthProvider and is read again on every get().
        return Preconditions.checkNotNullFromComponent(dependencies.getAuthProvider());
      }
    }

    private static final class SessionStarterProvider implements Provider<SessionStarter> {
      private final SessionDependencies dependencies;

      SessionStarterProvider(SessionDependencies dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public SessionStarter get() {
        // The session starter is whatever getStorage returns, read on every get().
        return Preconditions.checkNotNullFromComponent(dependencies.getStorage());
      }
    }

    private static final class UploadUseCaseProvider implements Provider<UploadUseCase> {
      private final Provider<SessionStarter> sessionStarterProvider;

      UploadUseCaseProvider(Provider<SessionStarter> sessionStarterProvider) {
        this.sessionStarterProvider = sessionStarterProvider;
      }

      @Override
      public UploadUseCase get() {
        // A new use case on every call, each with the storage read at that moment.
        return new UploadUseCase(sessionStarterProvider.get());
      }
    }

    private static final class UploadManagerProvider implements Provider<SyncService> {
      private final Provider<UploadUseCase> uploadUseCaseProvider;

      private final Provider<AnalyticsTracker> analyticsTrackerProvider;

      UploadManagerProvider(Provider<UploadUseCase> uploadUseCaseProvider,
          Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.uploadUseCaseProvider = uploadUseCaseProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
      }

      @Override
      public SyncService get() {
        // A new UploadManager on every call, built from a new use case and the current tracker.
        return new UploadManager(uploadUseCaseProvider.get(), analyticsTrackerProvider.get());
      }
    }
  }
}
