package base

import android.app.Service

/**
 * Base of the app's services (AppExitService, through its Hilt base Hilt_AppExitService).
 */
abstract class BaseService : Service()
