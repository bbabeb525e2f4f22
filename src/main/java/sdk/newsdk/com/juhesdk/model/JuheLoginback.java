/*
 * Plain holder for a login result: uid, uname and token strings, each with a getter and setter and
 * no other logic, all null until set.
 */
package sdk.newsdk.com.juhesdk.model;

public class JuheLoginback {
    private String uid;
    private String uname;
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
