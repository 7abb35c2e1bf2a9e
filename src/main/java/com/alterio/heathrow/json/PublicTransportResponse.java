/*
 * The result of a public transport request: the source, the request time (JSON key request_time),
 * acknowledgements text and the list of PublicRoute options, all exposed through getters only.
 */
package com.alterio.heathrow.json;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PublicTransportResponse {
	private String source;
	@SerializedName(value = "request_time")
	private String requestTime;
	private List<PublicRoute> routes;
	private String acknowledgements;

	public PublicTransportResponse() {
	}

	public String getAcknowledgements() {
		return acknowledgements;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public List<PublicRoute> getRoutes() {
		return routes;
	}

	public String getSource() {
		return source;
	}
}
