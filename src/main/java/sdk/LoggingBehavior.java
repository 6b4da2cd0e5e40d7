/*
 * Logging kinds that Sdk.isLoggingEnabled checks against its enabled set.
 */
package sdk;

public enum LoggingBehavior {
    APP_EVENTS
}
