/*
 * Queue item holding a data value, a priority and a sequence number. compareTo puts higher
 * priority first and, within one priority, the lower sequence first.
 */
package com.obrano.trip.base.queue;

/**
 * 主要包含了几个通用的队列对象的基类，有一个优先级的属性，大家可以根据这个来进行一些对countrol的控制
 *
 */
public class Entity<T> implements Comparable {

    public enum Priority {
        /** 低优先级 */
        LOW,
        /** 普通优先级 */
        NORMAL,
        /** 高优先级 */
        HIGH,
        /** 立即执行级别*/
        IMMEDIATE
    }


    private Integer sequence;
    private T data;


    /**
     * 设置顺序的编号
     * @param sequence 顺序编号
     * @return 当前对象
     */
    public final Entity<?> setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    /**
     * 获取顺序编号
     * @return 顺序编号
     */
    public final int getSequence() {
        if (sequence == null) {
            throw new IllegalStateException("getSequence called before setSequence");
        }
        return sequence;
    }

    /**
     * 获取优先级
     * @return 优先级
     */
    public Priority getPriority() {
        return Priority.NORMAL;
    }
    @Override
    public int compareTo(Object another) {
        return compareOrder((Entity<T>)another);
    }
    /**
     * Example: HIGH (ordinal 2) against NORMAL (1) gives 1 - 2 = -1, so HIGH sorts first. Equal
     * priorities compare sequences, so 3 against 7 gives -4. Both sequences are unboxed, so both
     * must be set.
     */
    public int compareOrder(Entity<T> another) {
        Priority left = this.getPriority();
        Priority right = another.getPriority();
        return left == right ?
                this.sequence - another.sequence :
                right.ordinal() - left.ordinal();

    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
