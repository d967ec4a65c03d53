/*
 * Keeps a static enabled switch, false by default, and turns a map into Properties, with each key
 * and non-null value written through String.valueOf.
 */
package lib.sdk.stat.agent;

import java.util.Map;
import java.util.Properties;

public class MtaConfig {
    public static boolean enabled;

    /** Values become strings; null values are left out, as Properties can't hold them. */
    public static Properties toProperties(Map<?, ?> map) {
        Properties properties = new Properties();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                // A null key is not skipped: String.valueOf turns it into the text "null".
                properties.setProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return properties;
    }
}
