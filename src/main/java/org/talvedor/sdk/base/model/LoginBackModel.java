/*
 * Adds no members to JuheLoginback, so it is that type under this package's name.
 */
package org.talvedor.sdk.base.model;

import sdk.newsdk.com.juhesdk.model.JuheLoginback;

public class LoginBackModel extends JuheLoginback {
}
