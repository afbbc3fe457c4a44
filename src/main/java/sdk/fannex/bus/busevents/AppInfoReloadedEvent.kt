package sdk.fannex.bus.busevents

/**
 * Posted by AppCacheManager.reloadAppInfo once the app info has been reloaded.
 */
class AppInfoReloadedEvent
