/*
 * Holds one graph entry as three strings: graph id, graph type and rating.
 */
package com.dalbevia.model;

public class ModelOverAllList {
	/**
	 * The fields have no access modifier, so other classes in com.dalbevia.model can read and
	 * write them directly, bypassing the setters.
	 */
	String GraphId;
	String GraphType;
	String Rating;

	public String getGraphId() {
		return GraphId;
	}

	public void setGraphId(String graphId) {
		GraphId = graphId;
	}

	public String getGraphType() {
		return GraphType;
	}

	public void setGraphType(String graphType) {
		GraphType = graphType;
	}

	public String getRating() {
		return Rating;
	}

	public void setRating(String rating) {
		Rating = rating;
	}
}
