/*
 * Carries one analytics event to MonitorLogService: four int type fields plus five int-keyed
 * sparse maps holding boolean, int, long, string and double parameters. Instances are only created
 * by EventBuilder.build, which hands over the builder's maps by reference. The getters return
 * those same maps, so anything that later changes them, including further put calls on the same
 * builder, changes the built event. Category is 0 in every event the builder produces, because
 * both type setters force it.
 */
package com.belrozo.videobox.tracking;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.belrozo.videobox.ptapp.MonitorLogService;

public final class EventParams {
    /**
     * Source value that setEventType stores, since that setter takes no source.
     */
    private static final int INVALID_TYPE = -1;
    
    private final int category;
    private final int subCategory;
    private final int eventType;
    private final int source;
    
    @NonNull
    private final SparseBooleanArray boolParams;
    @NonNull
    private final SparseIntArray intParams;
    @NonNull
    private final SparseArrayCompat<Long> longParams;
    @NonNull
    private final SparseArray<String> stringParams;
    @NonNull
    private final SparseArray<Double> doubleParams;
    
    /**
     * 唯一的构造方法
     */
    private EventParams(int category, int subCategory, int eventType, int source, @NonNull SparseBooleanArray boolParams, @NonNull SparseIntArray intParams,
                        @NonNull SparseArrayCompat<Long> longParams, @NonNull SparseArray<String> stringParams, @NonNull SparseArray<Double> doubleParams) {
        this.category = category;
        this.subCategory = subCategory;
        this.eventType = eventType;
        this.source = source;
        this.boolParams = boolParams;
        this.intParams = intParams;
        this.longParams = longParams;
        this.stringParams = stringParams;
        this.doubleParams = doubleParams;
    }
    
    /**
     * 上报当前事件
     */
    private boolean track() {
        // Passes this event to MonitorLogService.eventTrack and returns its boolean result
        // unchanged.
        return MonitorLogService.eventTrack(this);
    }
    
    public final int getCategory() {
        return category;
    }
    
    public final int getSubCategory() {
        return subCategory;
    }
    
    public final int getEventType() {
        return eventType;
    }
    
    public final int getSource() {
        return source;
    }
    
    @NonNull
    public final SparseBooleanArray getBoolParams() {
        return boolParams;
    }
    
    @NonNull
    public final SparseIntArray getIntParams() {
        return intParams;
    }
    
    @NonNull
    public final SparseArrayCompat<Long> getLongParams() {
        return longParams;
    }
    
    @NonNull
    public final SparseArray<String> getStringParams() {
        return stringParams;
    }
    
    @NonNull
    public final SparseArray<Double> getDoubleParams() {
        return doubleParams;
    }
    
    /**
     * 用于构建{@link EventParams}的内部类
     */
    public static final class EventBuilder {
        /**
         * The four type fields stay at 0 until setTypes or setEventType runs, so building without
         * either gives source 0, not INVALID_TYPE.
         */
        private int category;
        private int subCategory;
        private int eventType;
        private int source;
        @NonNull
        private SparseBooleanArray boolParams;
        @NonNull
        private SparseIntArray intParams;
        @NonNull
        private SparseArrayCompat<Long> longParams;
        @NonNull
        private SparseArray<String> stringParams;
        @NonNull
        private SparseArray<Double> doubleParams;
        
        /**
         * 默认构造函数
         */
        public EventBuilder() {
            // Each builder starts with empty maps of its own. build passes these exact objects on,
            // so reusing one builder for a second event would also alter the first.
            this.boolParams = new SparseBooleanArray();
            this.intParams = new SparseIntArray();
            this.longParams = new SparseArrayCompat<>();
            this.stringParams = new SparseArray<>();
            this.doubleParams = new SparseArray<>();
        }
        
        /**
         * 设置具体事件类型，大类固定为0
         *
         * @param subCategory 子类
         * @param eventType   事件类型
         * @param source      来源
         * @return 事件构造类本身，可以级联调用
         */
        @NonNull
        public final EventBuilder setTypes(int subCategory, int eventType, int source) {
            // Both type setters overwrite all four fields, so the last one called wins; for
            // example, setTypes(1, 4, 6) followed by setEventType(2) leaves category 0,
            // subCategory 0, eventType 2 and source -1.
            this.category = 0;
            this.subCategory = subCategory;
            this.eventType = eventType;
            this.source = source;
            return this;
        }

        /**
         * 只设置事件类型，大类和子类为0，来源为无效值
         *
         * @param eventType 事件类型
         * @return 事件构造类本身，可以级联调用
         */
        @NonNull
        public final EventBuilder setEventType(int eventType) {
            this.category = 0;
            this.subCategory = 0;
            this.eventType = eventType;
            this.source = INVALID_TYPE;
            return this;
        }
        
        /**
         * 放入Bool类型的上报数据
         *
         * @param key   KEY值
         * @param value 值
         * @return 事件构造类本身，可以级联调用
         */
        @NonNull
        public final EventBuilder putBool(int key, boolean value) {
            // Putting a key again replaces the earlier value rather than adding a second entry.
            boolParams.put(key, value);
            return this;
        }
        
        /**
         * 放入Int类型的上报数据，KEY固定为21
         *
         * @param value 值
         * @return 事件构造类本身，可以级联调用
         */
        @NonNull
        public final EventBuilder putIntValue(int value) {
            // Because the key is fixed, a second call replaces the first value, so an event can
            // carry only one int parameter.
            intParams.put(21, value);
            return this;
        }
        
        /**
         * 放入Long类型的上报数据
         *
         * @param key   KEY值
         * @param value 值
         * @return 事件构造类本身，可以级联调用
         */
        @NonNull
        public final EventBuilder putLong(int key, long value) {
            // The long is boxed to a Long for the SparseArrayCompat, and an existing entry under
            // the same key is replaced.
            longParams.put(key, value);
            return this;
        }
        
        /**
         * 放入String类型的上报数据
         *
         * @param key   KEY值
         * @param value 值
         * @return 事件构造类本身，可以级联调用
         */
        @NonNull
        public final EventBuilder putString(int key, String value) {
            stringParams.put(key, value);
            return this;
        }
        
        /**
         * 放入Double类型的上报数据
         *
         * @param key   KEY值
         * @param value 值
         * @return 事件构造类本身，可以级联调用
         */
        @NonNull
        private EventBuilder putDouble(int key, double value) {
            this.doubleParams.put(key, value);
            return this;
        }
        
        /**
         * @return 根据{@link EventBuilder}中的数据创建的{@link EventParams}实例
         */
        @NonNull
        public final EventParams build() {
            // No check is made here, so any combination of types and parameters, including none at
            // all, produces an event.
            return new EventParams(category, subCategory, eventType, source, boolParams, intParams, longParams, stringParams, doubleParams);
        }
    }
}
