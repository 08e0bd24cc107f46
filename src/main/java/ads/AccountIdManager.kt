package ads

import javax.inject.Inject
import javax.inject.Singleton

/** The ad account the app runs under; the injection graph hands the one instance to SplashActivity. */
@Singleton
class AccountIdManager @Inject constructor()
