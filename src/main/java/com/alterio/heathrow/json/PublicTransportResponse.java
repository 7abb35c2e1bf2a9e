package com.alterio.heathrow.json;

import java.util.List;

import oc.c_2;

/**
 * Public transport search result: the route list plus the source, request time and
 * acknowledgements text.
 */
public class PublicTransportResponse {
	private String source;
	@c_2(value = "request_time")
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
