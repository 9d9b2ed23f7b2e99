// Maven puts no AAR on a class path: this unpacks each AAR's jars into the output folders, then
// packages the app's resources with the AARs' through Debian's aapt into the resource APK that
// Robolectric reads, with the libraries' R classes.
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

def unjar(InputStream input, File into) {
    def jar = new ZipInputStream(input)
    for (def entry = jar.nextEntry; entry != null; entry = jar.nextEntry) {
        if (entry.directory) continue
        def file = new File(into, entry.name)
        file.parentFile.mkdirs()
        file.bytes = jar.readAllBytes()
    }
}

def target = new File(project.build.directory)
def generated = new File(target, 'generated-sources/aapt')
def packages = []
def resources = ['src/main/res']
project.artifacts.findAll { it.type == 'aar' }.each { artifact ->
    def classes = new File(target, artifact.scope == 'test' ? 'test-classes' : 'classes')
    def res = new File(target, "aar-res/${artifact.groupId}.${artifact.artifactId}")
    def aar = new ZipFile(artifact.file)
    aar.entries().findAll { !it.directory }.each { entry ->
        if (entry.name == 'classes.jar' || entry.name ==~ /libs\/[^\/]+\.jar/) {
            unjar(aar.getInputStream(entry), classes)
        } else if (entry.name.startsWith('res/')) {
            def file = new File(res, entry.name.substring(4))
            file.parentFile.mkdirs()
            file.bytes = aar.getInputStream(entry).readAllBytes()
            if (entry.name ==~ /res\/values[^\/]*\/.*\.xml/) {
                // aapt1 takes neither the short form of an id nor API 31's android:lStar.
                file.setText(file.getText('UTF-8')
                    .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item name="$1" type="id"/>')
                    .replaceAll(/<attr name="android:lStar"\s*\/>/, ''), 'UTF-8')
            }
        } else if (entry.name == 'AndroidManifest.xml') {
            packages << (aar.getInputStream(entry).getText('UTF-8') =~ /package="([^"]+)"/)[0][1]
        }
    }
    if (res.exists()) resources << res.path
}
generated.mkdirs()
def aapt = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
    '-I', '/usr/share/android-framework-res/framework-res.apk', '-F', "$target/resources.ap_", '-J', generated.path,
    '--extra-packages', packages.unique().join(':')] + resources.collectMany { ['-S', it] }
if (new ProcessBuilder(aapt*.toString()).directory(project.basedir).inheritIO().start().waitFor() != 0) {
    throw new IllegalStateException('aapt failed')
}
// The app's own R.java is kept by hand; res/values/public.xml pins its numbers.
new File(generated, 'com/valdatro/android/R.java').delete()
project.addCompileSourceRoot(generated.path)
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_resource_apk=$target/resources.ap_
android_merged_manifest=$project.basedir/src/main/AndroidManifest.xml
android_custom_package=com.valdatro.android
"""
