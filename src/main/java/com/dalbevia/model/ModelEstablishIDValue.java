/*
 * Pairs an establishment id with its name, both as strings, in a Serializable holder whose
 * accessors store and return values unchanged.
 */
package com.dalbevia.model;

import java.io.Serializable;

public class ModelEstablishIDValue implements Serializable {
	/**
	 * Serialization checks this id, so changing it prevents instances serialized under the old
	 * value from being read back.
	 */
	private static final long serialVersionUID = 141L;
	private String EstablismentId;
	private String EstablismentName;

	public String getEstablismentId() {
		return EstablismentId;
	}

	public void setEstablismentId(String establismentId) {
		EstablismentId = establismentId;
	}

	public String getEstablismentName() {
		return EstablismentName;
	}

	public void setEstablismentName(String establismentName) {
		EstablismentName = establismentName;
	}
}
