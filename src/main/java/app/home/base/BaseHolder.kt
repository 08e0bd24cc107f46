/*
 * Declares an empty BaseViewModel subclass adding no state or behavior.
 */
package app.home.base

import ui.base.BaseViewModel

class BaseHolder () : BaseViewModel()
