package net.brineren.api.models.response.byaheko;

/**
 * Reply of ByahekoApiService.getFareRule. No caller reads a member of it.
 */
public class FareRule {
}
