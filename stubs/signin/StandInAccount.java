/*
 * Part of the Facebook login and Google sign-in stand-ins: the account they sign in with, read
 * from signin/account.properties on the class path.
 */
package signin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class StandInAccount {

    public final String name;
    public final String email;
    public final String id;

    private StandInAccount(Properties properties) {
        name = properties.getProperty("name");
        email = properties.getProperty("email");
        id = properties.getProperty("id");
    }

    public static StandInAccount load() {
        Properties properties = new Properties();
        try (InputStream in = StandInAccount.class.getResourceAsStream("account.properties")) {
            if (in == null) {
                throw new IllegalStateException("signin/account.properties is not on the class path");
            }
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new StandInAccount(properties);
    }
}
