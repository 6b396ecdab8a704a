/*
 * Maps EquipmentType to and from JSON for Gson. Either a string or a number is accepted on input,
 * and the output is always the enum ordinal as a number.
 */
package adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.model.EquipmentType;

import java.lang.reflect.Type;

public final class EquipmentTypeAdapter implements JsonSerializer<EquipmentType>, JsonDeserializer<EquipmentType> {
    @Override
    public EquipmentType deserialize(JsonElement json, Type typeOfList, JsonDeserializationContext context) {
        if(json.isJsonPrimitive()) {
            if(json.getAsJsonPrimitive().isString()) {
                return EquipmentType.companion.fromString(json.getAsString());
            }
            // A primitive that is not a string is read as an int. A boolean primitive fails inside
            // getAsInt.
            return EquipmentType.companion.fromInt(json.getAsInt());
        }

        // Objects and arrays end up here and raise a RuntimeException rather than a
        // JsonParseException.
        throw new RuntimeException("Valor para 'TipoEquipamento' aceita apenas tipos String e int.");
    }

    @Override
    public JsonElement serialize(EquipmentType tipo, Type typeOfSrc, JsonSerializationContext context) {
        // Writes the ordinal, so reordering the enum constants changes the numbers written.
        return new JsonPrimitive(tipo.ordinal());
    }
}
