package net.brineren.api.models.response;

/**
 * Provider of a ProviderProduct. No caller reads a member of it.
 */
public class Provider {
}
