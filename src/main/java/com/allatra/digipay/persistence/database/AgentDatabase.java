/*
 * Maps Agent objects to and from rows of agent_table and adds lookups by agent ID and branch ID.
 * The three overrides supply the row conversions and the table name for Database<Agent>, whose
 * inherited deleteItems and getAllItemsBySelection do the querying. Every key written by
 * convertToContentValues is read back under the same column name.
 */
package com.allatra.digipay.persistence.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.List;

import javax.inject.Inject;

import net.brineren.api.models.response.Agent;

public class AgentDatabase extends Database<Agent> {

    @Inject
    public AgentDatabase(Context context) {
        // Each construction calls openDatabase on the helper, so an instance built through the
        // factory also opens the database.
        super(context, DatabaseHelper.getInstance(context).openDatabase());
    }

    @Override
    public ContentValues convertToContentValues(Agent object) {
        ContentValues values = new ContentValues();

        values.put("id", object.getId());
        values.put("branch_id" , object.getBranch_id());
        values.put("email", object.getEmail());
        values.put("name", object.getName());
        values.put("contact_number", object.getContact_number());
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back by comparing
        // with 1; any other stored value reads as false.
        values.put("is_banned", object.isBanned() ? 1 : 0);
        values.put("balance", object.getBalance());
        values.put("distributor_code", object.getDistributor_code());
        values.put("agent_slug", object.getAgent_slug());
        values.put("user_id", object.getUser_id());
        values.put("uuid", object.getUuid());
        values.put("agent_role_id", object.getAgent_role_id());

        return values;
    }

    @Override
    public Agent convertToDatabaseObject(Cursor cursor) {
        final Agent agent = new Agent();

        // getColumnIndex returns -1 for a column the cursor lacks, so every name read here must be
        // among the query's columns.
        agent.setId(cursor.getString(cursor.getColumnIndex("id")));
        agent.setBranch_id(cursor.getString(cursor.getColumnIndex("branch_id")));
        agent.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        agent.setName(cursor.getString(cursor.getColumnIndex("name")));
        agent.setContact_number(cursor.getString(cursor.getColumnIndex("contact_number")));
        agent.setBanned(cursor.getInt(cursor.getColumnIndex("is_banned")) == 1);
        agent.setBalance(cursor.getDouble(cursor.getColumnIndex("balance")));
        agent.setDistributor_code(cursor.getString(cursor.getColumnIndex("distributor_code")));
        agent.setAgent_slug(cursor.getString(cursor.getColumnIndex("agent_slug")));
        agent.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
        agent.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        agent.setAgent_role_id(cursor.getString(cursor.getColumnIndex("agent_role_id")));

        return agent;
    }


    @Override
    public String getTableName() {
        return "agent_table";
    }

    public void deleteAgentsByBranchId(String branch_id) {
        deleteItems("branch_id =? ", new String[]{branch_id});
    }

    public Agent getAgentById(String agent_id) {
        // Arguments go value first, then column. With duplicate IDs the first listed row is
        // returned, and an empty list gives null; getAllItemsBySelection must return a list rather
        // than null, since isEmpty is called on it directly.
        List<Agent> agentList = getAllItemsBySelection(agent_id, "id");
        if(!agentList.isEmpty()) {
            return agentList.get(0);
        }
        return null;
    }

    public List<Agent> getAgentsByBranchId(String branch_id) {
        List<Agent> agentList = getAllItemsBySelection(branch_id, "branch_id");
        return agentList;
    }

}
