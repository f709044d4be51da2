package com.zenvetia.core;

/**
 * Marks an entity whose fields are filled from server JSON by name, so none may be renamed or
 * removed.
 */
public interface IKeepEntity {
}
