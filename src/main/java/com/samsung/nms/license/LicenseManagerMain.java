package com.samsung.nms.license;

/**
 * Console runner for LicenseManager that prints the license file contents, then the license built
 * for this server, then the check result.
 */
public class LicenseManagerMain {
	
	public static void main(String[] args) {
		
		LicenseManagerMain main = new LicenseManagerMain();
		main.testReadLicenseFile();
		main.testCheckLicense();

	}
	
	public void testReadLicenseFile(){
		
		// 라이센스 파일 정보를 읽는다.
		LicenseInfo licenseFileInfo = LicenseManager.getInstance().readLicenseFile();
		System.out.println("LicenseFileInfo : "+licenseFileInfo);
		
		// 부가 정보를 읽는다.
		String[] otherInfos = licenseFileInfo.getOtherInfos();
		// Other infos may be null, and then the whole section is skipped.
		if(otherInfos!=null){
			System.out.println("[ otherInfos ]");
			for(int i=0;i<otherInfos.length;i++){
				System.out.println(" otherInfos : "+otherInfos[i]);
			}
		}		
		
		// Temporary 인 경우 현재 서버 라이센스 정보를 생성하지 않는다.
		if(licenseFileInfo.isTemporary()){
			return;
		}
		
		LicenseInfo serverLicenseInfo = null;
		
		// Mac Address 확인 여부 값에 따라 라이센스 파일의 정보 생성
		if(!licenseFileInfo.isCheckMacAddress()){
			serverLicenseInfo = LicenseManager.getInstance().buildLicenseInfo();
		}else{
			serverLicenseInfo = LicenseManager.getInstance().buildMacLicenseInfo();
		}
		
		// 현재 서버의 라이센스 파일 정보를 출력한다.
		System.out.println("ServerLicenseInfo : "+serverLicenseInfo);
		
	}
	
	public void testCheckLicense(){
		System.out.println("CheckLicense : "+LicenseManager.getInstance().checkLicense());
	}

}
