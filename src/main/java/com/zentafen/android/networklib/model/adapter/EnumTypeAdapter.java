/*
 * Converts enums that implement CodedValue to and from their integer code for Gson. FACTORY
 * accepts only CodedValue subtypes other than the interface itself and builds an adapter that
 * fills two lookup maps from the enum constants once, so read and write are plain map lookups.
 */
package com.zentafen.android.networklib.model.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes {@link CodedValue} enums as their integer code.
 */
public class EnumTypeAdapter<T extends CodedValue> extends TypeAdapter<T> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
            Class<? super R> rawType = type.getRawType();
            // Returning null tells Gson this factory does not handle the type, so Gson falls back
            // to other adapters.
            if (!CodedValue.class.isAssignableFrom(rawType) || rawType == CodedValue.class) {
                return null;
            }
            if (!rawType.isEnum()) {
                rawType = rawType.getSuperclass(); // handle anonymous subclasses
            }
            return new EnumTypeAdapter(rawType);
        }
    };

    private final Map<Integer, T> idToValue = new HashMap<>();
    private final Map<T, Integer> valueToId = new HashMap<>();

    /**
     * If two constants share a code, the later one overwrites the earlier in idToValue.
     */
    public EnumTypeAdapter(Class<T> clazz) {
        for (T x : clazz.getEnumConstants()) {
            Integer id = x.getCode();
            idToValue.put(id, x);
            valueToId.put(x, id);
        }
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            Integer val = reader.nextInt();
            // A code that matches no constant reads as null rather than throwing.
            return idToValue.get(val);
        }
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        // A null value is written as JSON null.
        writer.value(value == null ? null : valueToId.get(value));
    }
}
