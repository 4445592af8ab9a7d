package io.rong.imlib.model;

/** Stand-in for the RongCloud IM SDK's MessageContent: the base of every message body. */
public abstract class MessageContent {
}
