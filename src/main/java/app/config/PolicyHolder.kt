/*
 * Holds a replaceable Policy that starts as DefaultPolicy.
 */
package app.config

import app.policy.DefaultPolicy
import app.policy.Policy

class PolicyHolder {
        var policy: Policy = DefaultPolicy
}
