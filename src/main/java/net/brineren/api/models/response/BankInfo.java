package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the banks endpoint for one gateway: {"bank_service": {"bank_data": {"banks": [...],
 * "description": [...]}}}.
 */
public class BankInfo {
    @SerializedName("bank_service")
    private BankService bankService;

    public BankService getBankService() {
        return bankService;
    }

    public static class BankService {
        @SerializedName("bank_data")
        private BankData bankData;

        public BankData getBankData() {
            return bankData;
        }
    }
}
