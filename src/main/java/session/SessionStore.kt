package session

/**
 * App-wide session holder that the singleton component hands to every fragment
 * (BaseFragment.sessionStore). No caller reads a member of it.
 */
class SessionStore
