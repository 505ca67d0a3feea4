/*
 * Holds a status code, a success flag and an optional message, all set only through the
 * constructors.
 */
package com.zentafen.matchlocal.events.messaging;

public class MessageStatus {

	private int code;
	private boolean success;
	private String message;

	/**
	 * With this constructor the message field stays null, so getMessage returns null.
	 */
	public MessageStatus(int code, boolean success) {
		this.code = code;
		this.success = success;
	}

	public MessageStatus(int code, boolean success, String message) {
		this.code = code;
		this.success = success;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
