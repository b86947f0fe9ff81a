package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** A slot's style: a small JSON object whose values are read with a default. */
public class StyleConfig {
    private static final Gson GSON = new Gson();
    public final JsonObject json;

    public StyleConfig(String json) {
        // A null or empty json leaves this field null, and get then throws.
        this.json = GSON.fromJson(json, JsonObject.class);
    }

    public <T> T get(String key, Class<T> type, T def) {
        // A key holding JSON null is present, so this returns null, not def.
        return json.has(key) ? GSON.fromJson(json.get(key), type) : def;
    }
}
