/*
 * Process-wide singleton that builds Intents from the context last passed to setContext.
 * buildIntent makes a single Intent with a chain builder after making sure the args Bundle carries
 * the enable_fragment_animation flag. createMultipleBuilder returns a batch builder for the caller
 * to fill. setContext must be called before either, since both read the stored reference.
 */
package com.obrano.trip.base.ui.fragment.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.Constants;
import unnamed.IntentBuilder;
import unnamed.IntentBuilderImpl;
import unnamed.IntentChainBuilder;

/**
 * android话的帮助类，方便用户进行跳转的动作
 *
 */
public class IntentHelper implements Constants {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static IntentHelper instance = null;

    /**
     * Weak, so the helper does not keep an activity alive. Once the activity is collected, get()
     * returns null and the builders receive null.
     */
    private WeakReference<Context> contextRef = null;

    enum IntentBuilderType {

        /** 此类型将会添加各种链式效果 */
        INTENT_BUILDER_TYPE_SINGLE,
        /** 批量模式建造器 */
        INTENT_BUILDER_TYPE_MULTIPLE
    }

    public static IntentHelper getInstance() {

        if (null == instance) {
            synchronized (IntentHelper.class) {
                if (null == instance) {
                    IntentHelper self = new IntentHelper();
                    instance = self;
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    private IntentBuilder createBuilder(IntentBuilderType intentBuilderType) {
        IntentBuilder builder = null;
        if (intentBuilderType == IntentBuilderType.INTENT_BUILDER_TYPE_MULTIPLE) {
            builder = new IntentBuilderImpl(contextRef.get());
        } else if (intentBuilderType == IntentBuilderType.INTENT_BUILDER_TYPE_SINGLE) {
            builder = new IntentChainBuilder(contextRef.get());
        }
        return builder;
    }

    /**
     * 构建一个单推的intent对象
     * 通过chain builder来构建
     * @param clazz 目标类
     * @param args 参数
     * @param hasAnim 是否启用转场动画
     * @return intent
     */
    public Intent buildIntent(Class<?> clazz, Bundle args, boolean hasAnim) {
        if (null == args) {
            args = new Bundle();
        }
        // A flag already in args wins over hasAnim. The caller's Bundle is changed in place.
        if (!args.containsKey("enable_fragment_animation")) {
            args.putBoolean("enable_fragment_animation", hasAnim);
        }
        IntentBuilder builder = createBuilder(IntentBuilderType.INTENT_BUILDER_TYPE_SINGLE);
        List<Intent> intents = builder.add(clazz, args).build();
        Intent intent = intents.get(0);
        return intent;
    }

    /**
     * 构建一个单推的intent对象
     * 通过chain builder来构建
     * 默认是false，不进行转场的动画
     * @param clazz 目标类
     * @param args 参数
     * @return intent
     */
    public Intent buildIntent(Class<?> clazz, Bundle args) {
        return buildIntent(clazz, args, false);
    }


    /**
     * 构建Builder
     *
     */
    public IntentBuilder createMultipleBuilder() {
        IntentBuilder builder = createBuilder(IntentBuilderType.INTENT_BUILDER_TYPE_MULTIPLE);
        return builder;
    }
}
