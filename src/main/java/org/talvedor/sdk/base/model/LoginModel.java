/*
 * Has no fields; the shown adapters' login and reLogin never read it.
 */
package org.talvedor.sdk.base.model;

public class LoginModel {
}
