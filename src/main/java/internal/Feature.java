/*
 * The constant names are matched as exact strings against the settings' features array, so
 * renaming a constant turns its feature off.
 */
package internal;

/** The features that the app's settings may list by name. */
public enum Feature {
    CrashShield,
    ThreadCheck,
    CrashReport,
    ErrorReport,
    AnrReport,
    AutoAppLink,
    SuggestedEvents,
    RestrictiveData,
    Tracking,
    CloudBridge,
    Indexing,
    Integrity,
    Suggestions,
    Protection,
    EventFilter,
    ParameterFilter,
    BlocklistFilter,
    RedactionFilter,
    SensitiveParams,
    ActivityTracking
}
