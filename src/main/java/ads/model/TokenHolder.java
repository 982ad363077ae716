/*
 * Holds one token string, set by the constructor or setter and read through the public field.
 */
package ads.model;

public class TokenHolder {
    public String token;

    public TokenHolder(String str) {
        setToken(str);
    }

    public void setToken(String str) {
        this.token = str;
    }
}
