package net.brineren.api.models.response.byaheko;

import java.io.Serializable;

/**
 * Serializable because its holder is. No caller reads a member of it.
 */
public class TaxDetailItem implements Serializable {
}
