/*
 * Dispatches each interface method on an integer kind, so one class serves as many small
 * callbacks. Component creation returns executors, a store client, installations or a user-agent
 * publisher. Key parsing turns a serialized AES-EAX proto into a key after checking its type,
 * version, key size, IV size and prefix. Store functions pick a persistence provider, queue client
 * work or read a cursor's first column, and task continuations unwrap results or translate
 * failures. The enable callback turns features on; kind 2 registers kinds 20, 21 and 22 back into
 * it, and kind 22 and unlisted kinds reach a guarded one-time monitor start.
 */
package app.core;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import activity.ActivityTracker;

import aead.AesEaxParameters;
import aead.AesEaxProtoSerialization;
import aead.AesEaxVariant;

import bridge.SettingsCallback;

import bytes.ByteArrays;

import checks.Checks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.crypto.tink.proto.AesEaxKey;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import common.ApiException;
import common.Completion;
import common.ErrorCode;
import common.ServerException;
import common.ShieldState;
import common.Utils;

import components.ComponentFactory;

import container.ComponentContainer;

import crash.CrashHandler;

import errors.ErrorReport;

import events.EventsComponent;
import events.EventsRunnable;
import events.SettingsListener;

import executors.ImmediateExecutor;

import fetch.FetchException;

import filters.BlocklistFilter;
import filters.EventFilter;
import filters.ParameterFilter;
import filters.RedactionFilter;
import filters.SensitiveParamsFilter;

import indexing.IndexingManager;

import instrument.InstrumentReport;

import integrity.IntegrityManager;

import internal.AppSettings;
import internal.Feature;
import internal.FeatureCallback;
import internal.FeatureChecker;
import internal.FeatureManager;
import internal.FeatureRequest;
import internal.ReportFileFilter;
import internal.SettingsFetcher;
import internal.Utility;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import keybuild.AesEaxKeyBuilder;

import keys.KeyParser;
import keys.ProtoKeySerialization;
import keys.Serialization;

import listeners.EventListener;

import monitor.MonitorManager;
import monitor.MonitorScheduler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import params.AesEaxParametersBuilder;

import protection.ProtectionManager;

import results.ResultHolder;

import sdk.HttpMethod;
import sdk.LoggingBehavior;
import sdk.Request;
import sdk.RequestBatch;
import sdk.RequestCallback;
import sdk.RequestTask;
import sdk.Requests;
import sdk.Sdk;
import sdk.UserSettings;

import secret.ByteHolder;

import shield.CrashShield;

import sorting.ReportComparator;

import store.CacheSettings;
import store.PersistentCacheSettings;
import store.StoreCode;
import store.StoreException;
import store.StoreSettings;
import store.StoreTask;

import storecore.ClientCallable;
import storecore.MemoryComponentProvider;
import storecore.SqliteComponentProvider;
import storecore.StoreClient;

import storeevents.StoreEvent;

import storemodel.MutableDocument;

import storeutil.StoreConsumer;
import storeutil.StoreFunction;
import storeutil.StoreUtil;

import suggest.SuggestionManager;

import tracking.TrackingManager;

import useragent.LibraryVersion;
import useragent.UserAgentPublisher;
import useragent.VersionRegistry;

import views.ViewCallback;
import views.ViewMatcher;

/**
 * Shared callback implementation; {@link #kind} selects which behaviour each method performs.
 */
public final class Dispatcher implements FeatureCallback, KeyParser, ComponentFactory, StoreFunction, Continuation,
        StoreConsumer, OnSuccessListener, ViewMatcher, ViewCallback, EventListener {
    /**
     * Set once at construction and never changed. Each switching method reads it, and a kind that
     * a method does not list takes that method's default branch, so the same number can mean
     * different work in different methods.
     */
    public final int kind;

    /**
     * Any int is accepted; an unlisted value simply selects each method's default branch.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0 to 5 each hand back one ready component. Every other kind builds a user-agent
     * publisher from the container's set of LibraryVersion entries and a shared registry.
     */
    @Override
    public Object createComponent(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return ExecutorsRegistrar.BACKGROUND_EXECUTOR.get();
            case 1:
                return ExecutorsRegistrar.BLOCKING_EXECUTOR.get();
            case 2:
                return ExecutorsRegistrar.LITE_EXECUTOR.get();
            case 3: {
                return ImmediateExecutor.INSTANCE;
            }
            case 4:
                return FirestoreRegistrar.createClient(container);
            case 5:
                return FirebaseInstallationsRegistrar.createInstallations(container);
            default: {
                Set set = container.setOf(LibraryVersion.class);
                VersionRegistry registry = VersionRegistry.instance;
                // Double-checked creation: the unlocked read skips the lock once a registry
                // exists, and the read repeated under the lock stops two threads that both saw
                // null from each installing their own registry.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry();
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new UserAgentPublisher(set, registry);
            }
        }
    }

    /**
     * Accepts only a ProtoKeySerialization; any other Serialization fails the cast with
     * ClassCastException before any check runs.
     */
    @Override
    public EventsComponent parseKey(Serialization serialization) throws GeneralSecurityException {
        ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialization;
        // A wrong type URL raises IllegalArgumentException rather than GeneralSecurityException,
        // so a caller catching only the latter will not catch it.
        if (!keySerialization.typeUrl.equals(AesEaxProtoSerialization.TYPE_URL.url)) {
            throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
        }
        try {
            // Parses with an empty extension registry. Malformed bytes raise
            // InvalidProtocolBufferException, which the catch below turns into a
            // GeneralSecurityException.
            AesEaxKey proto = AesEaxKey.parseFrom(keySerialization.value, ExtensionRegistryLite.getEmptyRegistry());
            if (proto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            AesEaxParametersBuilder parametersBuilder = new AesEaxParametersBuilder();
            int size = proto.getKeyValue().size();
            // Only AES key lengths pass: a 20-byte key value gives "Invalid key size 20" and stops
            // here, while 16, 24 or 32 bytes go on.
            if (size != 16 && size != 24 && size != 32) {
                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        Integer.valueOf(size)));
            }
            parametersBuilder.keySizeBytes = size;
            int ivSize = proto.getParams().getIvSize();
            // For example, an IV size of 8 is rejected here, while 12 and 16 are stored in the
            // builder.
            if (ivSize != 12 && ivSize != 16) {
                throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                        Integer.valueOf(ivSize)));
            }
            parametersBuilder.ivSizeBytes = ivSize;
            // The tag size is fixed at 16 bytes and is not read from the proto.
            parametersBuilder.tagSizeBytes = 16;
            OutputPrefixType prefixType = keySerialization.outputPrefixType;
            // TINK maps to TINK, LEGACY and CRUNCHY both map to CRUNCHY, and RAW maps to NO_PREFIX.
            // Any other type is rejected with its wire number in the message.
            AesEaxVariant variant;
            if (prefixType != OutputPrefixType.TINK) {
                if (prefixType != OutputPrefixType.LEGACY) {
                    if (prefixType == OutputPrefixType.RAW) {
                        variant = AesEaxVariant.NO_PREFIX;
                    } else {
                        if (prefixType != OutputPrefixType.CRUNCHY) {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                        }
                        variant = AesEaxVariant.CRUNCHY;
                    }
                } else {
                    variant = AesEaxVariant.CRUNCHY;
                }
            } else {
                variant = AesEaxVariant.TINK;
            }
            parametersBuilder.variant = variant;
            AesEaxParameters parameters = parametersBuilder.build();
            AesEaxKeyBuilder keyBuilder = new AesEaxKeyBuilder();
            keyBuilder.parameters = parameters;
            byte[] keyBytes = proto.getKeyValue().toByteArray();
            keyBuilder.keyBytes = new ByteHolder(ByteArrays.copyOf(keyBytes), 24);
            // The id requirement is taken from the serialization, not from the proto, and is
            // passed on unchanged.
            keyBuilder.idRequirement = keySerialization.idRequirement;
            return keyBuilder.build();
        } catch (InvalidProtocolBufferException p) {
            throw new GeneralSecurityException("Parsing AesEaxcKey failed");
        }
    }

    /**
     * Kind 0 picks a persistence provider. Kinds 1 to 3 queue work on a store client after
     * checking that it is not terminated. Kind 4 ignores its input and yields a failed task. Kinds
     * 5 and up read column 0 of a cursor as a Long, except kind 6, which reads an Integer.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                StoreSettings settings = (StoreSettings) obj;
                CacheSettings cacheSettings = settings.cacheSettings;
                // Cache settings that are present decide alone: a PersistentCacheSettings instance
                // gives the SQLite provider even when persistenceEnabled is false. Only null cache
                // settings let the flag choose. So null cache settings with persistence on give
                // SQLite, and non-persistent cache settings with persistence on give memory.
                if (cacheSettings != null ? cacheSettings instanceof PersistentCacheSettings : settings.persistenceEnabled) {
                    return new SqliteComponentProvider(settings);
                }
                return new MemoryComponentProvider(settings);
            }
            case 1: {
                StoreClient client = (StoreClient) obj;
                // Checked before anything is queued, so a terminated client fails at this call and
                // nothing is enqueued.
                client.verifyNotTerminated();
                TaskCompletionSource source = new TaskCompletionSource<>();
                // The queued task is handed the completion source, and the caller gets that
                // source's task. enqueueAndForget returns nothing to wait on, so the source is the
                // only way the result comes back.
                StoreTask storeTask = new StoreTask(5, client, source);
                client.queue.enqueueAndForget(storeTask);
                return source.getTask();
            }
            case 2: {
                StoreClient client2 = (StoreClient) obj;
                client2.verifyNotTerminated();
                // Kinds 2 and 3 differ only in the number passed to ClientCallable. Both return
                // the queue's own task for that callable.
                ClientCallable callable = new ClientCallable(client2, 3);
                return client2.queue.enqueue(callable);
            }
            case 3: {
                StoreClient client3 = (StoreClient) obj;
                client3.verifyNotTerminated();
                ClientCallable callable2 = new ClientCallable(client3, 2);
                return client3.queue.enqueue(callable2);
            }
            case 4: {
                // Always a failed task with FAILED_PRECONDITION, whatever the input.
                return Tasks.forException(new StoreException("Persistence cannot be cleared while the firestore instance is running.", StoreCode.FAILED_PRECONDITION));
            }
            case 5:
                // Reads the first column of the cursor's current row, so the cursor must already
                // be positioned on a row.
                return Long.valueOf(((Cursor) obj).getLong(0));
            case 6:
                return Integer.valueOf(((Cursor) obj).getInt(0));
            case 7: {
                Cursor cursor = (Cursor) obj;
                return Long.valueOf(cursor.getLong(0));
            }
            case 8: {
                Cursor cursor2 = (Cursor) obj;
                return Long.valueOf(cursor2.getLong(0));
            }
            default:
                return Long.valueOf(((Cursor) obj).getLong(0));
        }
    }

    /**
     * The argument must be a Completion, and it is completed whatever the kind.
     */
    @Override
    public void onSuccess(Object obj) {
        ((Completion) obj).complete();
    }

    /**
     * Kinds 2, 3 and 5 have their own branches. Every other kind, including 0, 1 and 4, takes the
     * default branch, which unwraps a ResultHolder.
     */
    @Override
    public Object then(Task task) throws Exception {
        Object object = null;
        switch (this.kind) {
            case 2: {
                MutableDocument document = (MutableDocument) task.getResult();
                // There are three outcomes. A found document is returned, and a document known to
                // be missing yields null. A document that is neither found nor known missing in
                // the cache throws UNAVAILABLE.
                if (document.isFoundDocument()) {
                    object = document;
                } else if (!document.isNoDocument()) {
                    throw new StoreException("Failed to get document from cache. (However, this document may exist on the server. Run again without setting source to CACHE to attempt to retrieve the document from the server.)", StoreCode.UNAVAILABLE);
                }
                return object;
            }
            case 3: {
                // Any result is discarded: success becomes a task of null, and failure becomes a
                // task with the same exception.
                return task.isSuccessful() ? Tasks.forResult(null) : Tasks.forException(task.getException());
            }
            case 5: {
                if (task.isSuccessful()) {
                    return task.getResult();
                }
                Exception exception = task.getException();
                ErrorCode errorCode;
                // An ApiException or ServerException is replaced by the exception that StoreUtil
                // builds from its error code. Other exceptions are kept as they are.
                if (exception instanceof ApiException) {
                    errorCode = ((ApiException) exception).errorCode;
                    exception = StoreUtil.exceptionFromStatus(errorCode);
                } else if (exception instanceof ServerException) {
                    errorCode = ((ServerException) exception).errorCode;
                    exception = StoreUtil.exceptionFromStatus(errorCode);
                }
                // A StoreException, whether original or built above, is rethrown unchanged.
                // Anything else is wrapped with UNKNOWN and its message, and kept as the cause.
                if (exception instanceof StoreException) {
                    throw exception;
                }
                throw new StoreException(exception.getMessage(), StoreCode.UNKNOWN, exception);
            }
            default:
                Utils.checkParameterNotNull(task, "task");
                if (!task.isSuccessful()) {
                    Exception failure = task.getException();
                    // A FetchException is swallowed and the continuation returns null. Any other
                    // failure is rethrown as it is.
                    if (!(failure instanceof FetchException)) {
                        Utils.checkNotNull(failure);
                        throw failure;
                    }
                } else {
                    // On success the value inside the ResultHolder becomes the result, and that
                    // value may itself be null.
                    object = ((ResultHolder) task.getResult()).value;
                }
                return object;
        }
    }

    /**
     * Only kind 19 acts when enabled is false. Every other kind returns without effect on false.
     */
    @Override
    public void setEnabled(boolean enabled) {
        switch (this.kind) {
            case 2: {
                // The three callbacks registered here carry kinds 20, 21 and 22. These select the
                // crash-handler, error-report and default monitor branches of this same method.
                if (enabled && UserSettings.isEnabled()) {
                    Feature crashReport = Feature.CrashReport;
                    Dispatcher crashCallback = new Dispatcher(20);
                    FeatureChecker.register(new FeatureRequest(crashCallback, crashReport));
                    Feature errorReport = Feature.ErrorReport;
                    Dispatcher errorCallback = new Dispatcher(21);
                    FeatureChecker.register(new FeatureRequest(errorCallback, errorReport));
                    Feature anrReport = Feature.AnrReport;
                    Dispatcher anrCallback = new Dispatcher(22);
                    FeatureChecker.register(new FeatureRequest(anrCallback, anrReport));
                }
                return;
            }
            case 3: {
                // A feature class that CrashShield reports as crashing is skipped. A Throwable
                // raised inside goes to handleThrowable for that class instead of propagating.
                // Most cases below repeat this guard.
                if (enabled && !CrashShield.isCrashing(EventsComponent.class)) {
                    try {
                        SettingsListener listener = new SettingsListener();
                        // The listener is added before the asynchronous load starts, so it is
                        // already in the list when the load runs.
                        SettingsFetcher.listeners.add(listener);
                        SettingsFetcher.loadAsync();
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(EventsComponent.class, th);
                    }
                }
                return;
            }
            case 4:
                if (enabled) {
                    // Kinds 4 to 6 only set an Sdk flag to true; a call with false never clears
                    // it.
                    Sdk.autoAppLinkEnabled = true;
                }
                return;
            case 5:
                if (enabled) {
                    Sdk.suggestedEventsEnabled = true;
                }
                return;
            case 6:
                if (enabled) {
                    Sdk.restrictiveDataEnabled = true;
                }
                return;
            case 8:
                if (enabled) {
                    if (!CrashShield.isCrashing(TrackingManager.class)) {
                        try {
                            try {
                                // Any Exception from execute, such as a rejection, is swallowed
                                // here; only other Throwables reach the crash shield.
                                Sdk.getExecutor().execute(new EventsRunnable(4));
                            } catch (Exception unused) {
                            }
                        } catch (Throwable th2) {
                            CrashShield.handleThrowable(TrackingManager.class, th2);
                        }
                    }
                }
                return;
            case 9:
                if (enabled) {
                    LoggingBehavior behavior = LoggingBehavior.APP_EVENTS;
                    SettingsCallback callback = new SettingsCallback(0);
                    // The settings path is the app id followed by the fixed edge.
                    Request request = new Request(null, Utils.concat(Sdk.getAppId(), "/cloudbridge_settings"), null,
                            HttpMethod.GET, callback);
                    Sdk.isLoggingEnabled(behavior);
                    // Sent asynchronously; the response goes to the kind-0 SettingsCallback built
                    // above.
                    request.executeAsync();
                }
                return;
            case 10:
                if (enabled) {
                    if (!CrashShield.isCrashing(IndexingManager.class)) {
                        try {
                            // The flag is set before start runs, so it is already true during
                            // start and stays true even if start throws.
                            IndexingManager.enabled = true;
                            IndexingManager.INSTANCE.start();
                        } catch (Throwable th) {
                            CrashShield.handleThrowable(IndexingManager.class, th);
                        }
                    }
                }
                return;
            case 11:
                if (enabled) {
                    if (!CrashShield.isCrashing(IntegrityManager.class)) {
                        try {
                            EventsRunnable runnable = new EventsRunnable(10);
                            try {
                                Sdk.getExecutor().execute(runnable);
                            } catch (Exception unused2) {
                                // a rejected task is ignored
                            }
                        } catch (Throwable th3) {
                            CrashShield.handleThrowable(IntegrityManager.class, th3);
                        }
                    }
                }
                return;
            case 12:
                if (enabled) {
                    if (!CrashShield.isCrashing(SuggestionManager.class)) {
                        try {
                            SuggestionManager.enabled = true;
                            SuggestionManager.INSTANCE.start();
                        } catch (Throwable th4) {
                            CrashShield.handleThrowable(SuggestionManager.class, th4);
                        }
                    }
                }
                return;
            case 13:
                if (enabled) {
                    if (!CrashShield.isCrashing(ProtectionManager.class)) {
                        try {
                            ProtectionManager.enabled.set(true);
                            ProtectionManager.start();
                        } catch (Throwable th5) {
                            CrashShield.handleThrowable(ProtectionManager.class, th5);
                        }
                    }
                }
                return;
            case 14:
                if (enabled) {
                    if (!CrashShield.isCrashing(EventFilter.class)) {
                        try {
                            // As with indexing, the flag is set first and load runs after it.
                            EventFilter.enabled = true;
                            EventFilter.INSTANCE.load();
                        } catch (Throwable th6) {
                            CrashShield.handleThrowable(EventFilter.class, th6);
                        }
                    }
                }
                return;
            case 15:
                if (enabled && !CrashShield.isCrashing(ParameterFilter.class)) {
                    try {
                        ParameterFilter parameterFilter = ParameterFilter.INSTANCE;
                        // This instance-level guard is separate from the class-level one above. A
                        // crash recorded for the instance skips the settings query but still
                        // reaches the rules check below.
                        if (!CrashShield.isCrashing(parameterFilter)) {
                            try {
                                // Settings are looked up for the app id. A null result leaves the
                                // existing rules untouched.
                                AppSettings settings = SettingsFetcher.query(Sdk.getAppId(), false);
                                if (settings != null) {
                                    ParameterFilter.rules = settings.filterRules;
                                }
                            } catch (Throwable th7) {
                                CrashShield.handleThrowable(parameterFilter, th7);
                            }
                        }
                        // Enabling depends on the static rules field, not on this query. Rules
                        // kept from an earlier load still enable the filter when the query returns
                        // null.
                        if (ParameterFilter.rules != null) {
                            ParameterFilter.enabled = true;
                        }
                    } catch (Throwable th8) {
                        CrashShield.handleThrowable(ParameterFilter.class, th8);
                    }
                }
                return;
            case 16:
                if (enabled) {
                    if (!CrashShield.isCrashing(BlocklistFilter.class)) {
                        try {
                            BlocklistFilter filterInstance = BlocklistFilter.INSTANCE;
                            if (!CrashShield.isCrashing(filterInstance)) {
                                try {
                                    AppSettings settings = SettingsFetcher.query(Sdk.getAppId(), false);
                                    if (settings != null) {
                                        // A null result from the conversion keeps the previous
                                        // blocklist.
                                        HashSet blocklist = Utility.toHashSet(settings.blocklist);
                                        if (blocklist != null) {
                                            BlocklistFilter.blocklist = blocklist;
                                        }
                                    }
                                } catch (Throwable th9) {
                                    CrashShield.handleThrowable(filterInstance, th9);
                                }
                            }
                            HashSet hashSet = BlocklistFilter.blocklist;
                            // An empty blocklist leaves the filter off. For example, a blocklist
                            // of zero entries in settings does not enable it.
                            if (hashSet != null && !hashSet.isEmpty()) {
                                BlocklistFilter.enabled = true;
                            }
                        } catch (Throwable th10) {
                            CrashShield.handleThrowable(BlocklistFilter.class, th10);
                        }
                    }
                }
                return;
            case 17:
                if (enabled) {
                    if (!CrashShield.isCrashing(RedactionFilter.class)) {
                        try {
                            RedactionFilter.INSTANCE.load();
                            // The filter is enabled only when load has produced at least one rule.
                            if (!RedactionFilter.rules.isEmpty()) {
                                RedactionFilter.enabled = true;
                            }
                        } catch (Throwable th11) {
                            CrashShield.handleThrowable(RedactionFilter.class, th11);
                        }
                    }
                }
                return;
            case 18:
                if (enabled) {
                    if (!CrashShield.isCrashing(SensitiveParamsFilter.class)) {
                        try {
                            SensitiveParamsFilter.INSTANCE.load();
                            HashSet hashSet2 = SensitiveParamsFilter.names;
                            HashMap hashMap = SensitiveParamsFilter.params;
                            // The filter is off when both names and params are null or empty, and
                            // on when either holds an entry. For example, no names but one params
                            // entry enables it.
                            if ((hashSet2 == null || hashSet2.isEmpty()) && (hashMap == null || hashMap.isEmpty())) {
                                SensitiveParamsFilter.enabled = false;
                                return;
                            }
                            SensitiveParamsFilter.enabled = true;
                        } catch (Throwable th12) {
                            CrashShield.handleThrowable(SensitiveParamsFilter.class, th12);
                        }
                    }
                }
                return;
            case 19: {
                if (enabled) {
                    if (!CrashShield.isCrashing(ActivityTracker.class)) {
                        try {
                            // This is the one kind that also sets its flag back to false when
                            // disabled.
                            ActivityTracker.enabled.set(true);
                        } catch (Throwable th13) {
                            CrashShield.handleThrowable(ActivityTracker.class, th13);
                        }
                    }
                } else {
                    if (!CrashShield.isCrashing(ActivityTracker.class)) {
                        try {
                            ActivityTracker.enabled.set(false);
                        } catch (Throwable th14) {
                            CrashShield.handleThrowable(ActivityTracker.class, th14);
                        }
                    }
                }
                return;
            }
            case 20:
                if (enabled) {
                    // The lock makes installing the handler a one-time step. A second enable call
                    // finds installed already set, logs a warning and leaves the current handler
                    // in place.
                    synchronized (CrashHandler.LOCK) {
                        if (UserSettings.isEnabled()) {
                            TrackingManager.initialize();
                        }
                        if (CrashHandler.installed != null) {
                            Log.w("CrashHandler", "Already enabled!");
                        } else {
                            // The previous default handler is captured before it is replaced and
                            // passed to the new CrashHandler.
                            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            CrashHandler crashHandler = new CrashHandler(uncaughtExceptionHandler);
                            CrashHandler.installed = crashHandler;
                            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                        }
                    }
                    // Stored reports are sent only when the CrashShield feature is on.
                    // ShieldState.enabled is set before sending, and CrashShield.enabled only
                    // after the batch has been started.
                    if (FeatureManager.isEnabled(Feature.CrashShield)) {
                        ShieldState.enabled = true;
                        if (UserSettings.isEnabled() && !Utility.isRestricted()) {
                            File reportDir = Utils.getReportDir();
                            // A null directory, or a null result from listFiles, becomes an empty
                            // array, so the loop adds nothing and no batch is sent.
                            File[] listFiles = reportDir != null ? reportDir.listFiles(new ReportFileFilter(2)) : null;
                            if (listFiles == null) {
                                listFiles = new File[0];
                            }
                            ArrayList arrayList = new ArrayList();
                            for (File file : listFiles) {
                                Utils.checkParameterNotNull(file, "file");
                                InstrumentReport report = new InstrumentReport(file);
                                // Invalid reports are skipped, and a report whose JSON cannot be
                                // built is dropped without notice.
                                if (report.isValid()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put("crash_shield", report.toString());
                                        // Each valid report becomes its own POST to the app id
                                        // followed by /instruments, with its text under the
                                        // crash_shield key and a callback that holds the report.
                                        String path = String.format("%s/instruments", Sdk.getAppId());
                                        arrayList.add(Requests.newPostRequest(null, path, jSONObject, new RequestCallback(report, 3)));
                                    } catch (JSONException unused3) {
                                    }
                                }
                            }
                            // The batch is built and run only when at least one request exists; it
                            // runs on the Sdk executor.
                            if (!arrayList.isEmpty()) {
                                RequestBatch batch = new RequestBatch(arrayList);
                                Checks.verify(batch);
                                new RequestTask(batch).executeOnExecutor(Sdk.getExecutor());
                            }
                        }
                        CrashShield.enabled = true;
                    }
                    FeatureManager.isEnabled(Feature.ThreadCheck);
                }
                return;
            case 21:
                if (enabled) {
                    if (UserSettings.isEnabled() && !Utility.isRestricted()) {
                        File reportDir = Utils.getReportDir();
                        File[] reportFiles;
                        // A null directory yields no reports. Otherwise the listing must not be
                        // null, and the check throws if it is.
                        if (reportDir == null) {
                            reportFiles = new File[0];
                        } else {
                            reportFiles = reportDir.listFiles(new ReportFileFilter(4));
                            Utils.checkExpressionNotNull(reportFiles,
                                    "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
                        }
                        ArrayList arrayList2 = new ArrayList();
                        for (File file2 : reportFiles) {
                            ErrorReport errorReport = new ErrorReport(file2);
                            // Reports that lack a message or a time are dropped before sorting.
                            if (errorReport.message != null && errorReport.time != null) {
                                arrayList2.add(errorReport);
                            }
                        }
                        ReportComparator comparator = new ReportComparator(3);
                        // Sorting runs only when there are two or more reports.
                        if (arrayList2.size() > 1) {
                            Collections.sort(arrayList2, comparator);
                        }
                        JSONArray jSONArray = new JSONArray();
                        // At most the first 1000 sorted reports go into the array, while the
                        // callback is given the full list. For example, with 1500 reports, 1000
                        // are sent and the callback holds all 1500.
                        for (int i = 0; i < arrayList2.size() && i < 1000; i++) {
                            jSONArray.put(arrayList2.get(i));
                        }
                        Utils.sendReports("error_reports", jSONArray, new RequestCallback(arrayList2, 4));
                    }
                }
                return;
            default:
                // Kind 22 registered above, kinds 0, 1 and 7, and any value not listed all come
                // here.
                startMonitoring(enabled);
                return;
        }
    }

    @Override
    public boolean matches(View view) {
        // Matches only a view that currently has focus.
        return view.hasFocus();
    }

    @Override
    public void onEvent(StoreEvent event) {
    }

    /**
     * Does nothing on false. Under the class lock, getAndSet on the started flag makes the start
     * happen once: the first call sets it and goes on, and every later call sees true and returns.
     */
    private static void startMonitoring(boolean enabled) {
        if (!enabled) {
            return;
        }
        synchronized (MonitorManager.class) {
            if (CrashShield.isCrashing(MonitorManager.class)) {
                return;
            }
            try {
                if (MonitorManager.started.getAndSet(true)) {
                    return;
                }
                // Initialization needs user settings to be enabled, but scheduling happens either
                // way once started.
                if (UserSettings.isEnabled()) {
                    MonitorManager.initialize();
                }
                if (CrashShield.isCrashing(MonitorScheduler.class)) {
                    return;
                }
                try {
                    // The first run starts at once, with a delay of 0. After that, interval
                    // milliseconds pass between the end of one run and the start of the next.
                    MonitorScheduler.scheduler.scheduleWithFixedDelay(MonitorScheduler.task, 0L, MonitorScheduler.interval, TimeUnit.MILLISECONDS);
                } catch (Throwable th) {
                    // A scheduling failure is handed to the shield while started stays true, so
                    // later calls return early and do not retry.
                    CrashShield.handleThrowable(MonitorScheduler.class, th);
                }
            } catch (Throwable th2) {
                CrashShield.handleThrowable(MonitorManager.class, th2);
            }
        }
    }
}
