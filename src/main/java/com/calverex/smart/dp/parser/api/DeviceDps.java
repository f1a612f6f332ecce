/*
 * Adapts data point parsers into the card view of a data point: of wraps each parser in a Dp,
 * which reads the parser and its schema again on every call rather than copying values. A missing
 * schema makes the type, title and icon null, and the unit is parsed from the schema's property
 * JSON each time the display text is asked for.
 */
package com.calverex.smart.dp.parser.api;

import com.calverex.smart.android.device.bean.SchemaBean;

import java.util.ArrayList;
import java.util.List;

/** Reads parsers as card data points: title the schema's name, icon its icon name, the value as text with the schema's unit. */
final class DeviceDps {
    private DeviceDps() {
    }

    /**
     * A null list gives an empty list; otherwise there is one wrapper per entry, in the same
     * order, with no null check on entries.
     */
    static List<IDeviceDp> of(List<IDpParser<?>> parsers) {
        List<IDeviceDp> result = new ArrayList<>();
        if (parsers == null) {
            return result;
        }
        for (IDpParser<?> parser : parsers) {
            result.add(new Dp(parser));
        }
        return result;
    }

    private static final class Dp implements IDeviceDp {
        private final IDpParser<?> parser;

        Dp(IDpParser<?> parser) {
            this.parser = parser;
        }

        @Override
        public String getDpId() {
            return parser.getDpId();
        }

        @Override
        public String getType() {
            SchemaBean schema = parser.getSchema();
            return schema == null ? null : schema.getSchemaType();
        }

        @Override
        public String getTitle() {
            SchemaBean schema = parser.getSchema();
            return schema == null ? null : schema.getName();
        }

        @Override
        public String getIconFont() {
            SchemaBean schema = parser.getSchema();
            return schema == null ? null : schema.getIconname();
        }

        @Override
        public String getStatus() {
            Object value = parser.getValue();
            return value == null ? null : String.valueOf(value);
        }

        @Override
        public String getDisplayStatus() {
            String status = getStatus();
            String unit = unit(parser.getSchema());
            // For example, status "25" with property {"unit":"%"} gives "25%"; a null, empty or
            // absent unit leaves the status as is, and a null status stays null.
            return status == null || unit == null || unit.isEmpty() ? status : status + unit;
        }

        @Override
        public IDpParser<?> getParser() {
            return parser;
        }

        private static String unit(SchemaBean schema) {
            if (schema == null || schema.getProperty() == null) {
                return null;
            }
            // Any RuntimeException from fastjson, such as on malformed JSON, makes the unit null
            // instead of failing the card.
            try {
                return com.alibaba.fastjson.JSON.parseObject(schema.getProperty()).getString("unit");
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
