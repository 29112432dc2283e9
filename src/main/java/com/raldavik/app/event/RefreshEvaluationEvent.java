/*
 * Field-less event type that carries no data beyond its class.
 */
package com.raldavik.app.event;

public class RefreshEvaluationEvent {
}
