/*
 * Empty base type that makes subclasses Java Serializable; it adds no fields or behaviour.
 */
package com.obrano.trip.base.vo.base;

import java.io.Serializable;

public class BaseSerializableVO implements Serializable {
}
