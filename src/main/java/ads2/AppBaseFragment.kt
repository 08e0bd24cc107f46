/*
 * Declares an empty subclass of BaseViewModel that adds no members.
 */
package ads2

import ui.base.BaseViewModel

class AppBaseFragment : BaseViewModel() {

}
