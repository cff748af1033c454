// Stand-in for the Pangle (CSJ) ad SDK's argument builder (not served): fills slots 0..n-1 and builds a ValueSet;
// DEFAULT_BRIDGE is the SDK's bridge, which here has no ad SDK behind it and answers null.
package v2;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public final class ArgsBuilder {

    public static final Bridge DEFAULT_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int code, ValueSet args, Class<T> resultType) {
            return null;
        }
    };

    private final SparseArray<Object> values;

    private ArgsBuilder(int size) {
        values = new SparseArray<>(size);
    }

    public static ArgsBuilder create(int size) {
        return new ArgsBuilder(size);
    }

    public ArgsBuilder putInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public ArgsBuilder putBoolean(int key, boolean value) {
        values.put(key, value);
        return this;
    }

    public ArgsBuilder putString(int key, String value) {
        values.put(key, value);
        return this;
    }

    public ArgsBuilder putObject(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        final SparseArray<Object> slots = values.clone();
        return new ValueSet() {
            @Override
            public int size() {
                return slots.size();
            }

            @Override
            public int intValue(int key) {
                return (Integer) slots.get(key, 0);
            }

            @Override
            public boolean booleanValue(int key) {
                return (Boolean) slots.get(key, false);
            }

            @Override
            public String stringValue(int key) {
                return (String) slots.get(key);
            }

            @Override
            public <T> T objectValue(int key, Class<T> type) {
                return type.cast(slots.get(key));
            }
        };
    }
}
