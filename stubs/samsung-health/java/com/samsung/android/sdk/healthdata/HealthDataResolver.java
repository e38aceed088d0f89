// Stand-in for the Samsung Health SDK (com.samsung.android.sdk.healthdata), which no registry
// serves: only the members this app calls. Records are kept in memory per data type for the whole
// process and are added only through insert.
package com.samsung.android.sdk.healthdata;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthDataResolver {
    /**
     * Records live only in this static map, shared by every resolver and lost when the process
     * ends, whereas the SDK reads and writes the data Samsung Health keeps.
     */
    private static final Map<String, List<Map<String, Object>>> records = new HashMap<>();

    private final Handler handler;

    public HealthDataResolver(HealthDataStore store, Handler handler) {
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public enum SortOrder {
        ASC
    }

    public static abstract class Filter {
        abstract boolean matches(Map<String, Object> record);

        public static Filter and(final Filter filter, final Filter... filters) {
            return new Filter() {
                @Override
                boolean matches(Map<String, Object> record) {
                    if (!filter.matches(record)) {
                        return false;
                    }
                    for (Filter f : filters) {
                        if (!f.matches(record)) {
                            return false;
                        }
                    }
                    return true;
                }
            };
        }

        public static Filter eq(final String property, final Object value) {
            return new Filter() {
                @Override
                boolean matches(Map<String, Object> record) {
                    return record.get(property) != null && compare(record.get(property), value) == 0;
                }
            };
        }

        public static <T> Filter greaterThanEquals(final String property, final T value) {
            return new Filter() {
                @Override
                boolean matches(Map<String, Object> record) {
                    return record.get(property) != null && compare(record.get(property), value) >= 0;
                }
            };
        }

        public static <T> Filter lessThanEquals(final String property, final T value) {
            return new Filter() {
                @Override
                boolean matches(Map<String, Object> record) {
                    return record.get(property) != null && compare(record.get(property), value) <= 0;
                }
            };
        }
    }

    /** Numbers compare by value whatever their type; anything else by its text. Null sorts first. */
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a.toString().compareTo(b.toString());
    }

    public static class ReadRequest {
        private final String dataType;
        private final String[] properties;
        private final Filter filter;
        private final String sortProperty;
        private final int offset;
        private final int count;

        private ReadRequest(Builder builder) {
            dataType = builder.dataType;
            properties = builder.properties;
            filter = builder.filter;
            sortProperty = builder.sortProperty;
            offset = builder.offset;
            count = builder.count;
        }

        public static class Builder {
            private String dataType;
            private String[] properties;
            private Filter filter;
            private String sortProperty;
            private int offset = 1;
            private int count = -1;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public Builder setProperties(String[] properties) {
                this.properties = properties;
                return this;
            }

            public Builder setFilter(Filter filter) {
                this.filter = filter;
                return this;
            }

            /**
             * The order argument is ignored and rows always sort ascending; the SDK's SortOrder
             * also has DESC, which sorts descending.
             */
            public Builder setSort(String property, SortOrder order) {
                this.sortProperty = property;
                return this;
            }

            /**
             * offset is the position of the first row returned, counted from 1: the app takes the
             * earliest record with setResultCount(1, 1).
             */
            public Builder setResultCount(int offset, int count) {
                this.offset = offset;
                this.count = count;
                return this;
            }

            public ReadRequest build() {
                return new ReadRequest(this);
            }
        }
    }

    public static class ReadResult extends HealthResultHolder.BaseResult {
        private final Cursor cursor;

        ReadResult(Cursor cursor) {
            this.cursor = cursor;
        }

        public Cursor getResultCursor() {
            return cursor;
        }
    }

    public static class InsertRequest {
        private final String dataType;
        private final List<HealthData> data = new ArrayList<>();

        private InsertRequest(String dataType) {
            this.dataType = dataType;
        }

        public void addHealthData(HealthData healthData) {
            data.add(healthData);
        }

        public static class Builder {
            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public InsertRequest build() {
                return new InsertRequest(dataType);
            }
        }
    }

    /** Every requested property is a column; blobs come back as byte[]. */
    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        // No read permission is checked and the rows are gathered at once, before the holder
        // exists; the SDK requires read permission for the data type and answers from Samsung
        // Health.
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (records) {
            List<Map<String, Object>> stored = records.get(request.dataType);
            if (stored != null) {
                for (Map<String, Object> record : stored) {
                    if (request.filter == null || request.filter.matches(record)) {
                        rows.add(record);
                    }
                }
            }
        }
        if (request.sortProperty != null) {
            final String property = request.sortProperty;
            Collections.sort(rows, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return HealthDataResolver.compare(a.get(property), b.get(property));
                }
            });
        }
        int from = Math.min(request.offset - 1, rows.size());
        int to = request.count < 0 ? rows.size() : Math.min(from + request.count, rows.size());

        MatrixCursor cursor = new MatrixCursor(request.properties);
        for (Map<String, Object> row : rows.subList(from, to)) {
            Object[] values = new Object[request.properties.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = row.get(request.properties[i]);
            }
            cursor.addRow(values);
        }
        return new HealthResultHolder<>(new ReadResult(cursor), handler);
    }

    /**
     * Items are stored without checking write permission or any field, and the result always
     * reports success; the SDK requires write permission for the data type.
     */
    public HealthResultHolder<HealthResultHolder.BaseResult> insert(InsertRequest request) {
        synchronized (records) {
            List<Map<String, Object>> stored = records.get(request.dataType);
            if (stored == null) {
                stored = new ArrayList<>();
                records.put(request.dataType, stored);
            }
            for (HealthData healthData : request.data) {
                stored.add(healthData.toRecord());
            }
        }
        return new HealthResultHolder<>(new HealthResultHolder.BaseResult(), handler);
    }
}
