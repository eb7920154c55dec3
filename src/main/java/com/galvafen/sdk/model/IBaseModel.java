package com.galvafen.sdk.model;

/**
 * A plugin that ComponentFactory builds from the plugin config.
 */
public interface IBaseModel {
}
