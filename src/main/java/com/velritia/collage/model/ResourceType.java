package com.velritia.collage.model;

/**
 * Where a material's files come from: shipped with the app, listed by the server but not yet
 * fetched, or fetched into local storage.
 */
public enum ResourceType {
    ASSET,
    ONLINE,
    NETWORK
}
