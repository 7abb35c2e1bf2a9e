/*
 * The result of a private transport request: the source, the request time (JSON key request_time),
 * acknowledgements text and the list of PrivateRoute options, all exposed through getters only.
 */
package com.alterio.heathrow.json;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PrivateTransportResponse {
	private String source;
	@SerializedName(value = "request_time")
	private String requestTime;
	private List<PrivateRoute> routes;
	private String acknowledgements;

	public PrivateTransportResponse() {
	}

	public String getAcknowledgements() {
		return acknowledgements;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public List<PrivateRoute> getRoutes() {
		return routes;
	}

	public String getSource() {
		return source;
	}
}
