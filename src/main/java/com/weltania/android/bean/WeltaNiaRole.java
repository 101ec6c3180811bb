package com.weltania.android.bean;

public class WeltaNiaRole {
    public enum Event {online, create, levelUp, offline}
    public enum Gender {unknown, male, female}

    private String serverId, serverName, roleId, roleName, roleLevel, balance, partyId, partyName, rolePower, vipLevel, profession;
    private Gender gender = Gender.unknown;
    private Event roleEvent;

    public String getServerId() { return serverId; }
    public void setServerId(String v) { serverId = v; }
    public String getServerName() { return serverName; }
    public void setServerName(String v) { serverName = v; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String v) { roleId = v; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String v) { roleName = v; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String v) { roleLevel = v; }
    public String getBalance() { return balance; }
    public void setBalance(String v) { balance = v; }
    public String getPartyId() { return partyId; }
    public void setPartyId(String v) { partyId = v; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String v) { partyName = v; }
    public String getRolePower() { return rolePower; }
    public void setRolePower(String v) { rolePower = v; }
    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String v) { vipLevel = v; }
    public String getProfession() { return profession; }
    public void setProfession(String v) { profession = v; }
    public Gender getGender() { return gender; }
    public void setGender(Gender v) { gender = v; }
    public Event getRoleEvent() { return roleEvent; }
    public void setRoleEvent(Event v) { roleEvent = v; }
}
