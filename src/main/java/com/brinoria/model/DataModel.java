package com.brinoria.model;

// one farmer row of the list: its name and its crm id (the version)
public class DataModel {
	String name;
	String version;
	int id_;
	int image;

	public DataModel(String name, String version, int id_, int image) {
		this.name = name;
		this.version = version;
		this.id_ = id_;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}
}
