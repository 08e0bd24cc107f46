package settings

/**
 * App-wide settings holder that the singleton component hands to every fragment
 * (BaseFragment.appSettings). No caller reads a member of it.
 */
class AppSettings
