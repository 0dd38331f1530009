// Stand-in for the vivo union SDK's role info.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    private final String mRoleId;
    private final String mRoleLevel;
    private final String mRoleName;
    private final String mServiceAreaId;
    private final String mServiceAreaName;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId, String serviceAreaName) {
        mRoleId = roleId;
        mRoleLevel = roleLevel;
        mRoleName = roleName;
        mServiceAreaId = serviceAreaId;
        mServiceAreaName = serviceAreaName;
    }

    @Override
    public String toString() {
        return mRoleId + "," + mRoleLevel + "," + mRoleName + "," + mServiceAreaId + "," + mServiceAreaName;
    }
}
