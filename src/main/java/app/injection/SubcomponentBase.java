/*
 * Groups what SessionComponent meets: an activity component builder entry point, an
 * activity-retained lifecycle entry point and the Hilt ActivityRetainedComponent marker. It adds
 * no members.
 */
package app.injection;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SubcomponentBase implements ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent, ActivityRetainedComponent {}
