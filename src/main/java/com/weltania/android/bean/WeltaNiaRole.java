/*
 * Mutable role record. Every field is a string except gender, which starts as unknown, and the
 * role event, which starts null.
 */
package com.weltania.android.bean;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class WeltaNiaRole {
    public enum Event {online, create, levelUp, offline}
    public enum Gender {unknown, male, female}

    private String serverId, serverName, roleId, roleName, roleLevel, balance, partyId, partyName, rolePower, vipLevel, profession;
    private Gender gender = Gender.unknown;
    private Event roleEvent;
}
